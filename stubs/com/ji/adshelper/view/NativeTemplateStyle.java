// Stand-in for com.ji.adshelper.view.NativeTemplateStyle, the app maker's native-ad template style
// (not served): the default style, no fields set.
package com.ji.adshelper.view;

public class NativeTemplateStyle {
    public NativeTemplateStyle() {
    }
}
