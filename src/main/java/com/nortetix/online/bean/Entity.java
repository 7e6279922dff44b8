package com.nortetix.online.bean;

import java.io.Serializable;

/**
 * Base class of the beans that the server sends and that screens pass to each other in Intents.
 */
public abstract class Entity implements Serializable {
}
