/*
 * Acts as a browser host for a plain WebView that supports only opening links. Every query reports
 * no navigation, no refresh, zero progress, a null URL and nothing blocked. The page and message
 * callbacks do nothing, and both pickers return null. openUrl either loads the link into the held
 * web view or launches a separate cards screen for it from the held context.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenterex.cards.web.CardsWebViewFragment;
import com.fenterex.cards.web.browser.BrowserPlugin;
import com.fenterex.cards.web.picker.PickerRequest;
import com.fenterex.reactive.Promise;

import lynx.plus.chat.activity.ActivityLauncher;

import org.json.JSONObject;

public final class WebViewBrowserPlugin implements BrowserPlugin.BrowserHost {
   private final Context context;
   private final WebView webView;

   public WebViewBrowserPlugin(Context context, WebView webView) {
      this.context = context;
      this.webView = webView;
   }

   @Override
   public final boolean canGoBack() {
      return false;
   }

   @Override
   public final boolean canGoForward() {
      return false;
   }

   @Override
   public final boolean canReload() {
      return false;
   }

   @Override
   public final int getProgress() {
      return 0;
   }

   @Override
   public final String getUrl() {
      return null;
   }

   @Override
   public final boolean isBlocked(String url) {
      return false;
   }

   @Override
   public final boolean isRefreshing() {
      return false;
   }

   @Override
   public final void onJsonReceived(JSONObject json) {
   }

   @Override
   public final void onMessage(String message) {
   }

   @Override
   public final void onPageFinished() {
   }

   @Override
   public final void onPageStarted() {
   }

   @Override
   public final void onProgress(int progress) {
   }

   /**
    * A null result here means no Promise is returned to chain on.
    */
   @Override
   public final Promise<Bundle> pickBundle(String url, PickerRequest request) {
      return null;
   }

   @Override
   public final Promise<JSONObject> pickJson(String url, PickerRequest request) {
      return null;
   }

   @Override
   public final void setLoading(boolean loading) {
   }

   @Override
   public final void openUrl(String url, boolean inNewCard) {
      // With inNewCard false, the url replaces the current page in this web view.
      if(inNewCard) {
         // Open the url in a separate cards screen instead of this web view
         CardsWebViewFragment.LaunchOptions options = new CardsWebViewFragment.LaunchOptions();
         options.setUrl(url);
         ActivityLauncher.with(options, this.context).start();
      } else {
         this.webView.loadUrl(url);
      }

   }
}
