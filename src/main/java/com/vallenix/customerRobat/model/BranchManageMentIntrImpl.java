/*
 * Implements the empty BranchManageMentIntr and adds no fields or methods.
 */
package com.vallenix.customerRobat.model;

public class BranchManageMentIntrImpl   implements BranchManageMentIntr {
}
