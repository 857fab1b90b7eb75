/*
 * Empty common supertype extended by the statistic bean classes in this package.
 */
package com.evnevo.statistic.core.bean;

public class StatisticBase {

}
