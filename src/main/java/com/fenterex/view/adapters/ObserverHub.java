package com.fenterex.view.adapters;

/**
 * Tells its observers to refresh: all of them, or all but the selected one.
 */
public interface ObserverHub {
    void addObserver(Observer observer);

    /**
     * Skips only the observer last passed to setSelected, until clearSelected.
     */
    void notifyExceptSelected();

    void notifyAllObservers();

    void setSelected(Observer observer);

    void clearSelected();
}
