// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location), which is
// not served: no options are read, as this build has no location source to tune.
package com.amap.api.location;

public class AMapLocationClientOption {
}
