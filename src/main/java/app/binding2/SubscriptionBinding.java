/*
 * Binds the subscription screen, whose root is a FrameLayout rather than a ConstraintLayout. It
 * holds a subscribe button, a text view, a scrolling content area, a features group and three
 * views from the shared UI and billing libraries: a full-screen loading view, a radio-button group
 * and a subscription option. Inflation creates the view tree and may add it to a parent, then bind
 * looks up all seven children in order and throws naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.commons.iab.view.SubscriptionView;
import net.garvotec.android.commons.uilib.view.FullScreenLoadingView;
import net.garvotec.android.commons.uilib.view.GenericRadioButtonsGroup;

import ui.res.IdResources;
import ui.res.LayoutIds;

public final class SubscriptionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; getRoot returns it under that type, and bind casts to it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout featuresGroup;

  @NonNull
  public final FullScreenLoadingView loadingIndicator;

  @NonNull
  public final GenericRadioButtonsGroup subscriptionsGroup;

  /**
   * Filled from the view with id yearly. The generic lookup casts to SubscriptionView when it is
   * assigned, so a view of another type under that id throws ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final SubscriptionView yearlyOption;

  public SubscriptionBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubscribe,
      @NonNull TextView changeText, @NonNull ScrollView content,
      @NonNull LinearLayout featuresGroup, @NonNull FullScreenLoadingView loadingIndicator,
      @NonNull GenericRadioButtonsGroup subscriptionsGroup,
      @NonNull SubscriptionView yearlyOption) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.changeText = changeText;
    this.content = content;
    this.featuresGroup = featuresGroup;
    this.loadingIndicator = loadingIndicator;
    this.subscriptionsGroup = subscriptionsGroup;
    this.yearlyOption = yearlyOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so the first null breaks out with id naming it. For
    // example, if loadingIndicator is missing, the first four views were found, the message names
    // loadingIndicator, and subscriptionsGroup and yearly are never searched.
    missingId: {
      id = IdResources.activity_subscription_btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = IdResources.activity_subscription_change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = IdResources.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = IdResources.featuresGroup;
      LinearLayout featuresGroup = ViewBindings.findChildViewById(rootView, id);
      if (featuresGroup == null) {
        break missingId;
      }

      id = IdResources.loadingIndicator;
      FullScreenLoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = IdResources.subscriptionsGroup;
      GenericRadioButtonsGroup subscriptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsGroup == null) {
        break missingId;
      }

      id = IdResources.yearly;
      SubscriptionView yearlyOption = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOption == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even when every child was
      // found.
      return new SubscriptionBinding((FrameLayout) rootView, btnSubscribe, changeText, content,
          featuresGroup, loadingIndicator, subscriptionsGroup, yearlyOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
