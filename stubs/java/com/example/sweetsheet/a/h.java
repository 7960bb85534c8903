// Stand-in for SweetSheet's BlurEffect (com.mingle.sweetpick, not served; the code names it
// com.example.sweetsheet.a.h): the effect behind the sheet, shown here as a plain dim.
package com.example.sweetsheet.a;

public class h {

    public h(float radius) {
    }
}
