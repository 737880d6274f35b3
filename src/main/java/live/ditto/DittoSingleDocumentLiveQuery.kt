package live.ditto
