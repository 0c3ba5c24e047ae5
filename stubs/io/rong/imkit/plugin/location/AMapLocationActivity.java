// Stand-in for RongCloud IMKit's AMapLocationActivity (the map for picking or showing a place):
// there is no map SDK here, so it is a plain, empty Activity.
package io.rong.imkit.plugin.location;

import android.app.Activity;

public class AMapLocationActivity extends Activity {
}
