/*
 * Implements GX_XingChengfCon.IModel, which therefore declares nothing left to override.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.GX_XingChengfCon

class GX_XingChengfMod : GX_XingChengfCon.IModel{
}
