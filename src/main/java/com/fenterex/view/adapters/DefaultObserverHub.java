/*
 * Holds observers and calls update on all of them, or on all but the one marked selected. Adding
 * and notifying lock the list, so an add never runs during a notify loop.
 */
package com.fenterex.view.adapters;

import java.util.ArrayList;
import java.util.List;

public final class DefaultObserverHub implements ObserverHub {
    private final List<Observer> observers = new ArrayList<Observer>();
    /**
     * Set and cleared without taking the list lock.
     */
    private Observer selected;

    @Override
    public final void addObserver(Observer observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    @Override
    public final void notifyExceptSelected() {
        synchronized (observers) {
            for (Observer iterator : observers) {
                // Matched with equals, so while nothing is selected every observer is updated.
                if (!iterator.equals(selected)) {
                    iterator.update();
                }
            }
        }
    }

    @Override
    public final void notifyAllObservers() {
        synchronized (observers) {
            for (Observer iterator : observers) {
                iterator.update();
            }
        }
    }

    @Override
    public final void setSelected(Observer observer) {
        selected = observer;
    }

    @Override
    public final void clearSelected() {
        selected = null;
    }
}
