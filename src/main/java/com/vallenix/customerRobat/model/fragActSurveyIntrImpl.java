/*
 * Declares an empty public class with no fields, methods or interfaces.
 */
package com.vallenix.customerRobat.model;

public class fragActSurveyIntrImpl {
}
