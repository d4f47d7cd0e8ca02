/*
 * Callbacks through which the FAQ presenter hands the screen a page address, a list, or a failure.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import com.meldalin.android.api.response.faqres.Faqs;

import java.util.List;

public interface FagFragmentView {

    void faqURLSuccess(Faqs faqs);
    void sucess(List<Faqs>data);
    void onFailure(String message);
    void onFailure();

}
