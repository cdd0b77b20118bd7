package com.brivarix.jiangshi;
