/*
 * Empty result type with no fields or methods, so it carries no data.
 */
package com.bririnix.baselibrary.entity;

public class SdkSelectBalanceResult {
}
