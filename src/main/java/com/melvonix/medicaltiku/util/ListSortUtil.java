/*
 * Sorts a list in place by a named property: a comparator builds the property's getter name, calls
 * that getter on both items by reflection, and compares the two results by their toString text.
 */
package com.melvonix.medicaltiku.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 
 * @ClassName: ListSortUtil
 * @Description: 集合排序工具
 */
public class ListSortUtil<T> {
	/**
	 * 按字段排序，必须传递正确的sortField，否则会抛出RuntimeException
	 * 升序简单说就是小的在前，大的在后；降序便说大的在前，小的在后
	 * @param sortField
	 * @param sortMode：desc:降序，其他:升序
	 */
	public void sort(final List<T> list ,final String sortField ,final String sortMode) {
		Collections.sort(list, new Comparator<T>() {
			
			@Override
			public int compare(final T item1, final T item2) {
				// Getter name for sortField "name": substring(0,1) gives "N" and replaceFirst
				// drops the first word character to leave "ame", so the method looked up is
				// getName.
				try{
					//连接getter方法
					String getMethodName = "get" 
							+ sortField.substring(0, 1).toUpperCase() + sortField.replaceFirst("\\w", "");
					//得到方法对象
					Method method1 = item1.getClass().getMethod(getMethodName);
					Method method2 = item2.getClass().getMethod(getMethodName);
					//升序降序
					if (sortMode != null && "desc".equals(sortMode)) {
						// "desc" swaps the operands so the larger string comes first; comparison
						// is textual, so in ascending order "10" sorts before "9".
						return method2.invoke(item2).toString()
								.compareTo(method1.invoke(item1).toString());
					} else {
						return method1.invoke(item1).toString()
								.compareTo(method2.invoke(item2).toString());
					}
				}catch(Exception e){
					// Any failure, such as a missing getter or a getter returning null, is logged
					// and rethrown as an unchecked exception with no message, which ends the whole
					// sort.
					L.e("排序错误"+e.toString());
					throw  new RuntimeException();
				}
			}
			
		});
	}
	
}
