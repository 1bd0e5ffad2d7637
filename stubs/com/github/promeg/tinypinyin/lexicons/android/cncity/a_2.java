// Stand-in for TinyPinyin's city-name lexicon (not served by Maven Central; a_2 is its shrunk name,
// a(context) its getInstance): an empty dictionary handed to the pinyin set-up.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.a.c;

public class a_2 implements c.Dict {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }
}
