package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy; nothing is rendered here. */
public class FillResolutionPolicy {
}
