// Stand-in for the AppBrain ad service's ad types.
package com.appbrain.model;

public enum AdType { INTERSTITIAL, MAYBE_INTERSTITIAL }
