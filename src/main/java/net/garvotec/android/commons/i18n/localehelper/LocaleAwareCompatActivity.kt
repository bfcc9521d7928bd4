/*
 * Makes the locale-helper library's compat activity base open to extension from this package.
 */
package net.garvotec.android.commons.i18n.localehelper

open class LocaleAwareCompatActivity : com.zeugmasolutions.localehelper.LocaleAwareCompatActivity()
