// Stand-in for TinyPinyin's city-name lexicon (not served by Maven Central): an empty dictionary
// handed to the pinyin set-up.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

public class CnCityDict implements Pinyin.Dict {
    private static final CnCityDict INSTANCE = new CnCityDict();

    public static CnCityDict getInstance(Context context) {
        return INSTANCE;
    }
}
