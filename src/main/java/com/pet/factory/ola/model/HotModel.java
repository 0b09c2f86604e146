/*
 * Declares an empty model that inherits only what BaseModel provides.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;

public class HotModel extends BaseModel {
}
