/*
 * Empty presenter contract for the dashboard screen, with no methods.
 */
package com.meldalin.android.ui.main.dashboard;

public interface DashboardActivityPresenter {

}
