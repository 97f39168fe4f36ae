/*
 * Pairs a cached stack with the container it was found in.
 */
package fr.garvitec.csearcher.core;

public record ContainedStack(Container container, CachedStack cachedStack) {}
