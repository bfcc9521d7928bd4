/*
 * Card header view that inflates a title and a menu icon into itself and, when XML attributes are
 * given, sets the title text and the menu icon visibility from them. Every constructor calls
 * initViews after super, and initViews fills the public title and menuIcon fields.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import attrs.Styleables;

import net.garvotec.android.apps.reborn.pro.R;

public class CardTitleWithMenu extends LinearLayout {

  public TextView title;

  public ImageView menuIcon;

  public CardTitleWithMenu(Context context) {
    super(context);
    // Without attributes, the text and icon visibility stay as the layout defines them.
    initViews(null);
  }

  public CardTitleWithMenu(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initViews(attrs);
  }

  public CardTitleWithMenu(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(attrs);
  }

  public final void initViews(AttributeSet attrs) {
    Context context = getContext();
    inflate(context, R.layout.card_title_with_menu, this);
    this.title = (TextView) findViewById(R.id.card_title);
    this.menuIcon = (ImageView) findViewById(R.id.card_menu_icon);
    if (attrs != null) {
      TypedArray attrTyped = context.getTheme().obtainStyledAttributes(attrs, Styleables.CardTitleWithMenu, 0, 0);
      try {
        // title text
        String titleText = attrTyped.getString(0);
        title.setText(titleText);
        // allow menu icon?
        boolean allowMenu = attrTyped.getBoolean(1, true);
        // GONE also drops the icon's space, and the default of true keeps the icon shown when the
        // attribute is unset.
        menuIcon.setVisibility(allowMenu ? View.VISIBLE : View.GONE);
      } finally {
        // Runs even if a read throws, so the array is returned in every case.
        attrTyped.recycle();
      }
    }
  }

  /**
   * @return returns menu icon object on which one can register a click listener
   */
  public View getMenuIcon() {
    return menuIcon;
  }
}
