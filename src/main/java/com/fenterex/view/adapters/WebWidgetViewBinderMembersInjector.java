/*
 * Fills a WebWidgetViewBinder's injected fields for Dagger. create builds the injector from a
 * superclass injector and four providers. injectMembers then runs the superclass injector and
 * afterwards assigns a settings store, conversation store, analytics tracker and session manager,
 * each fetched from its provider at injection time. Calling it again overwrites those fields with
 * whatever the providers return then.
 */
package com.fenterex.view.adapters;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import kik.core.settings.SettingsStore;
import kik.core.account.ConversationStore;

public final class WebWidgetViewBinderMembersInjector implements MembersInjector<WebWidgetViewBinder> {
   private final MembersInjector<ContentMessageViewBinder> delegate;
   private final Provider<SettingsStore> settingsStoreProvider;
   private final Provider<ConversationStore> conversationStoreProvider;
   private final Provider<AnalyticsTracker> analyticsProvider;
   private final Provider<SessionManager> sessionManagerProvider;

   @Override
   public final void injectMembers(WebWidgetViewBinder binder) {
      // A null binder fails with a NullPointerException before any provider is touched.
      if (binder == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // The superclass members are injected first
         this.delegate.injectMembers(binder);
         // Assignments follow the declared types, so SettingsStore goes into dataStore.
         binder.dataStore = this.settingsStoreProvider.get();
         binder.conversationStore = this.conversationStoreProvider.get();
         binder.analytics = this.analyticsProvider.get();
         // The SessionManager becomes the binder's eventSource field.
         binder.eventSource = this.sessionManagerProvider.get();
      }
   }

   private WebWidgetViewBinderMembersInjector(MembersInjector<ContentMessageViewBinder> delegate, Provider<SettingsStore> settingsStoreProvider, Provider<ConversationStore> conversationStoreProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<SessionManager> sessionManagerProvider) {
      // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
      // stored and fails later in injectMembers.
      assert delegate != null;

      this.delegate = delegate;
      assert settingsStoreProvider != null;

      this.settingsStoreProvider = settingsStoreProvider;
      assert conversationStoreProvider != null;

      this.conversationStoreProvider = conversationStoreProvider;
      assert analyticsProvider != null;

      this.analyticsProvider = analyticsProvider;
      assert sessionManagerProvider != null;

      this.sessionManagerProvider = sessionManagerProvider;
   }

   /**
    * Static factory and the only way to build an instance, since the constructor is private.
    */
   public static MembersInjector<WebWidgetViewBinder> create(MembersInjector<ContentMessageViewBinder> delegate, Provider<SettingsStore> settingsStoreProvider, Provider<ConversationStore> conversationStoreProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<SessionManager> sessionManagerProvider) {
      return new WebWidgetViewBinderMembersInjector(delegate, settingsStoreProvider, conversationStoreProvider, analyticsProvider, sessionManagerProvider);
   }
}
