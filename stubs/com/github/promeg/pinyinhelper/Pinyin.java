// Stand-in for TinyPinyin (not served by Maven Central). Only the set-up call is made; the index
// bar that needs pinyin (IndexableLayout) works it out with Android's own ICU transliterator, so
// the configuration is kept and not otherwise used.
package com.github.promeg.pinyinhelper;

public class Pinyin {
    private static Config config;

    /** A pinyin dictionary (e.g. the city-name lexicon). */
    public interface Dict {
    }

    public static class Config {
        public Config with(Dict dict) {
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }
}
