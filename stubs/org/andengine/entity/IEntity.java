// Stand-in for AndEngine's IEntity: the type that modifiers and their listeners name; Entity
// implements it.
package org.andengine.entity;

public interface IEntity {
}
