package com.normezo.kwatchmanager.base;

/**
 * Marks the screen parts (view delegates) that live as long as their screen.
 */
public interface LifeCycle {
}
