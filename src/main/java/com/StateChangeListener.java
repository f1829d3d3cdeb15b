/*
 * Declares callbacks for attach, detach, refresh and change events on a ChartModel.
 */
package com;

public interface StateChangeListener {
   void onAttach(ChartModel model);

   void onDetach(ChartModel model);

   void onRefresh(ChartModel model);

   void onChange(ChartModel model);
}
