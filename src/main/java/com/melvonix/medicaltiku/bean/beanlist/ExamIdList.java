/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class ExamIdList {
}
