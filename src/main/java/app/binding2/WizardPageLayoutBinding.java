/*
 * Binds a wizard page's title text and two FrameLayout containers, one for page content and one
 * for loading content. inflate attaches the page layout to a non-null parent and binds that
 * parent, so the parent becomes root. bind can also be called on its own to wrap an existing view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.res.IdResources;
import ui.res.LayoutIds;

public final class WizardPageLayoutBinding implements ViewBinding {
  public final View root;

  public final FrameLayout wizardContent;

  public final FrameLayout loadingContent;

  public final TextView title;

  public WizardPageLayoutBinding(final View root, final FrameLayout wizardContent,
      final FrameLayout loadingContent, final TextView title) {
    this.root = root;
    this.wizardContent = wizardContent;
    this.loadingContent = loadingContent;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static WizardPageLayoutBinding bind(final View rootView) {
    int id;
    // Lookups run in this order: page content, loading content, title. The first view not found
    // ends the block with its id still in id, and the throw names it, so a later missing view goes
    // unreported until the earlier one is present.
    missingId: {
      id = IdResources.wizardPageContent;
      // Field names differ from their ids: wizardContent comes from wizardPageContent,
      // loadingContent from wizardPageLoadingContent, and title from wizardPageTitle. Search by id
      // when tracing a field back to the layout.
      final FrameLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      id = IdResources.wizardPageLoadingContent;
      final FrameLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = IdResources.wizardPageTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WizardPageLayoutBinding(rootView, wizardContent, loadingContent, title);
    }
    // getResourceName turns the stored id into its full resource name so the exception identifies
    // the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static WizardPageLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call parent holds the page's views, which is what bind(parent) searches.
    inflater.inflate(LayoutIds.view_wizard_page_layout, parent);
    return bind(parent);
  }
}
