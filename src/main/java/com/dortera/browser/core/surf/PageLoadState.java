package com.dortera.browser.core.surf;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/**
 * The active tab's loading state under the names the options panel uses: state is TRUE while the
 * page loads, and observers are told each change.
 */
public final class PageLoadState extends Observable.OnPropertyChangedCallback {

    public Boolean state;
    private final ObservableField<Boolean> source;

    public PageLoadState(ObservableField<Boolean> source) {
        this.source = source;
        this.state = source.get();
        source.addOnPropertyChangedCallback(this);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        state = source.get();
    }

    public void addObserver(Observable.OnPropertyChangedCallback observer) {
        source.addOnPropertyChangedCallback(observer);
    }

    public void removeObserver(Observable.OnPropertyChangedCallback observer) {
        source.removeOnPropertyChangedCallback(observer);
    }
}
