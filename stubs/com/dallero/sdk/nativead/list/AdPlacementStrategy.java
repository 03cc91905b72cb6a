package com.dallero.sdk.nativead.list;

/**
 * Stand-in for the Dallero ad SDK's placement strategy for ads in a list (no registry serves the
 * SDK). The stand-in places no ads, so it holds no rule.
 */
public class AdPlacementStrategy {
}
