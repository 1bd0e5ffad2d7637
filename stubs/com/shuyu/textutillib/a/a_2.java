// Working replacement for TextUtilLib (not served by Maven Central): the editor's jump listener
// under its shrunk name; a() when the user types "@" (pick a user), b() when "#" (pick a topic).
package com.shuyu.textutillib.a;

public interface a_2 {
    void a();

    void b();
}
