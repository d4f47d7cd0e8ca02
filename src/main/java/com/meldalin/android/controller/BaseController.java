/*
 * Base for the controllers, holding one CompositeDisposable for their service calls.
 */
package com.meldalin.android.controller;

import io.reactivex.disposables.CompositeDisposable;

public class BaseController {
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

}
