/*
 * Lets the nested FindCostDetailsEnt.CostDetailsEnt be used under this short name.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

typealias CostDetailsEnt = FindCostDetailsEnt.CostDetailsEnt
