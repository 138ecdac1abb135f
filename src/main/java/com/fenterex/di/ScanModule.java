/*
 * Keeps a GroupSearchApi and a SuggestionStore and, on each provideScanStore call, combines them
 * into a new GroupSearchRepository. The @Singleton mark does not make this class reuse an object
 * it returned earlier.
 */
package com.fenterex.di;

import javax.inject.Singleton;

import kik.core.groupsearch.GroupSearchApi;
import kik.core.groupsearch.GroupSearchRepository;
import kik.core.groupsearch.GroupSearchSource;
import kik.core.account.SuggestionStore;

/**
 * This module provides {@link GroupSearchSource}.
 */
public final class ScanModule {

    private GroupSearchApi scanStore;
    private SuggestionStore scanSession;

    public ScanModule(GroupSearchApi scanStore, SuggestionStore clientStore) {
        this.scanStore = scanStore;
        this.scanSession = clientStore;
    }

    @Singleton final GroupSearchSource provideScanStore() {
        return new GroupSearchRepository(scanStore, scanSession);
    }

}
