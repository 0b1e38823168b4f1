package com.welrozo.session.storage.db.util.mustache;

/**
 * Stand-in for the Mustache template engine that MustacheUtil names in its own package (the
 * engine's source is not in the project). Hands on to the served jmustache library
 * (com.samskivert:jmustache), which compiles and renders the templates.
 */
public class Mustache {

    public static com.samskivert.mustache.Mustache.Compiler compiler() {
        return com.samskivert.mustache.Mustache.compiler();
    }
}
