package com.fenterex.view.adapters;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import kik.core.settings.SettingsStore;
import kik.core.account.ConversationStore;

/**
 * Member injector for WebWidgetViewBinder. Each injection takes a fresh value from every provider,
 * so binders share an instance only if the provider hands out the same one.
 */
public final class WebWidgetViewBinderMembersInjector implements MembersInjector<WebWidgetViewBinder> {
   private final MembersInjector<ContentMessageViewBinder> delegate;
   private final Provider<SettingsStore> userProvider;
   private final Provider<ConversationStore> dataProvider;
   private final Provider<AnalyticsTracker> cacheProvider;
   private final Provider<SessionManager> imageProvider;

   @Override
   public final void injectMembers(WebWidgetViewBinder binder) {
      // A null target fails here, before any field is written.
      if (binder == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // The superclass members are injected first
         this.delegate.injectMembers(binder);
         // Field and provider names do not line up. Assignments follow the declared types, so
         // SettingsStore goes into dataStore.
         binder.dataStore = this.userProvider.get();
         binder.conversationStore = this.dataProvider.get();
         binder.analytics = this.cacheProvider.get();
         binder.eventSource = this.imageProvider.get();
      }
   }

   private WebWidgetViewBinderMembersInjector(MembersInjector<ContentMessageViewBinder> delegate, Provider<SettingsStore> userProvider, Provider<ConversationStore> dataProvider, Provider<AnalyticsTracker> cacheProvider, Provider<SessionManager> imageProvider) {
      // These asserts only run with assertions enabled; otherwise nulls are stored and surface on
      // the first injection.
      assert delegate != null;

      this.delegate = delegate;
      assert userProvider != null;

      this.userProvider = userProvider;
      assert dataProvider != null;

      this.dataProvider = dataProvider;
      assert cacheProvider != null;

      this.cacheProvider = cacheProvider;
      assert imageProvider != null;

      this.imageProvider = imageProvider;
   }

   /**
    * The only way to build this injector. Pass the ContentMessageViewBinder injector so the
    * base-class fields are filled too.
    */
   public static MembersInjector<WebWidgetViewBinder> create(MembersInjector<ContentMessageViewBinder> delegate, Provider<SettingsStore> userProvider, Provider<ConversationStore> dataProvider, Provider<AnalyticsTracker> cacheProvider, Provider<SessionManager> imageProvider) {
      return new WebWidgetViewBinderMembersInjector(delegate, userProvider, dataProvider, cacheProvider, imageProvider);
   }
}
