/*
 * Stand-in for the mini-app runtime's marker for classes it may reach by reflection (io.dcloud, not
 * served by any registry).
 */
package io.dcloud.common.DHInterface;

public interface IReflectAble {
}
