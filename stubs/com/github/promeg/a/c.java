// Stand-in for TinyPinyin (not served by Maven Central; the app calls it by its shrunk names:
// c = the Pinyin entry point, a() = newConfig(), Config.a(dict) = with(dict), a(config) = init(config)).
// Only the set-up call is made; the index bar that needs pinyin (IndexableLayout) works it out
// with Android's own ICU transliterator, so the configuration is kept and not otherwise used.
package com.github.promeg.a;

public class c {
    private static Config config;

    /** A pinyin dictionary (e.g. the city-name lexicon). */
    public interface Dict {
    }

    public static class Config {
        public Config a(Dict dict) {
            return this;
        }
    }

    public static Config a() {
        return new Config();
    }

    public static void a(Config newConfig) {
        config = newConfig;
    }
}
