/*
 * Serializable contract for entities that expose a list of Entity subtypes through getList.
 */
package com.nortetix.online.bean;

import java.io.Serializable;
import java.util.List;

public interface ListEntity<T extends Entity> extends Serializable {
    
    List<T> getList();
    
}
