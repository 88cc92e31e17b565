/*
 * Runtime exception for a failed guide build that keeps its own detail text and adds a fixed
 * prefix when getMessage is called.
 */
package com.zenlavik.common.widget.guideview.component;

class GuideBuildException extends RuntimeException {

    private static final long serialVersionUID = 6208777692136933357L;

    private final String message;

    public GuideBuildException() {
        super();
        this.message = "General error.";
    }

    public GuideBuildException(String message) {
        super();
        this.message = message;
    }

    @Override
    public String getMessage() {
        // For example, the no-argument constructor yields "Build GuideFragment failed: General
        // error.".
        return "Build GuideFragment failed: " + this.message;
    }
}
