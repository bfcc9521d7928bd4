/*
 * Binds the about-screen layout appbase_activity_about_the_app to typed view references. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up ten required
 * children by id and stores them, with the ScrollView root, in a holder whose fields are all
 * final. Callers can either inflate a fresh tree or bind a root that is already inflated. On both
 * paths a missing child ends in a NullPointerException naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Each field is set once in the constructor and never re-read from the tree, so an instance keeps
 * the views found at bind time.
 */
public final class AboutTheAppBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView crashlyticsId;

  @NonNull
  public final TextView crashlyticsIdLabel;

  @NonNull
  public final TextView extraCreditsContent;

  @NonNull
  public final TextView extraCreditsTitle;

  @NonNull
  public final LinearLayout librariesContainer;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  public AboutTheAppBinding(@NonNull ScrollView rootView, @NonNull TextView appName,
      @NonNull TextView copyright, @NonNull TextView crashlyticsId,
      @NonNull TextView crashlyticsIdLabel, @NonNull TextView extraCreditsContent,
      @NonNull TextView extraCreditsTitle, @NonNull LinearLayout librariesContainer,
      @NonNull TextView version, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appName = appName;
    this.copyright = copyright;
    this.crashlyticsId = crashlyticsId;
    this.crashlyticsIdLabel = crashlyticsIdLabel;
    this.extraCreditsContent = extraCreditsContent;
    this.extraCreditsTitle = extraCreditsTitle;
    this.librariesContainer = librariesContainer;
    this.version = version;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutTheAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so the call returns the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.appbase_activity_about_the_app, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutTheAppBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below. Lookups run in field order, so only the first absent child is reported.
    missingId: {
      id = R.id.appbase_activity_about_the_app_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_crashlytics_id;
      TextView crashlyticsId = ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsId == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_crashlytics_id_label;
      TextView crashlyticsIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsIdLabel == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_extra_credits_content;
      TextView extraCreditsContent = ViewBindings.findChildViewById(rootView, id);
      if (extraCreditsContent == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_extra_credits_title;
      TextView extraCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraCreditsTitle == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_libraries_container;
      LinearLayout librariesContainer = ViewBindings.findChildViewById(rootView, id);
      if (librariesContainer == null) {
        break missingId;
      }

      id = R.id.appbase_activity_about_the_app_version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new AboutTheAppBinding((ScrollView) rootView, appName, copyright, crashlyticsId,
          crashlyticsIdLabel, extraCreditsContent, extraCreditsTitle, librariesContainer, version,
          textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
