// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.common;

/** Implemented by the generated UriAnnotationInit_* classes: registers their routes. */
public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
