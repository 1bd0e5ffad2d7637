package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageCollectTestitemBean implements Serializable {
}
