package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class OpenSourceLibsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView link;

  public OpenSourceLibsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView copyright,
      @NonNull TextView libraryName, @NonNull TextView license, @NonNull TextView link) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.libraryName = libraryName;
    this.license = license;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSourceLibsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row root is returned even when attaching, and addView below then
    // needs a non-null parent. Repeated calls with attachToParent true append one row per call to
    // the end of parent.
    View root = inflater.inflate(R.layout.appbase_activity_about_the_app_list_of_open_source_libs_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceLibsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbase_list_of_opensource_libs_copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.appbase_list_of_opensource_libs_library_name;
      TextView libraryName = ViewBindings.findChildViewById(rootView, id);
      if (libraryName == null) {
        break missingId;
      }

      id = R.id.appbase_list_of_opensource_libs_license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.appbase_list_of_opensource_libs_link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four texts are found.
      return new OpenSourceLibsRowBinding((LinearLayout) rootView, copyright, libraryName, license,
          link);
    }
    // For example, a missing link text gives a message ending in
    // id/appbase_list_of_opensource_libs_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
