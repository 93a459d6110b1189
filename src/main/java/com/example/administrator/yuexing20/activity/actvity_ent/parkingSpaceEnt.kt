/*
 * Declares parkingSpaceEnt as an empty class with no properties or methods.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

class parkingSpaceEnt {
}
