/*
 * Empty interface with no methods; BranchManageMentIntrImpl implements it.
 */
package com.vallenix.customerRobat.model;

public interface BranchManageMentIntr {
}
