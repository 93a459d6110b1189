package com.example.administrator.yuexing20.activity

/**
 * Type argument of the models whose replies nothing reads.
 */
class User
