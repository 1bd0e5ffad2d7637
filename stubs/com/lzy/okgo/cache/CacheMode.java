// Working replacement for OkGo 2.x (not served by Maven Central): cache modes; DEFAULT leaves
// caching to HTTP's own rules.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
