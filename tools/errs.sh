#!/bin/bash
# summarise compiler errors of the last build log: tools/errs.sh <log>
sed 's/\x1b\[[0-9;]*m//g' ${1:-/tmp/b.log} | grep -E "^\[ERROR\] (file:|/)" | sed 's|file:///work/main/target/staged-src/||; s|/work/main/target/staged-src/||; s|\[ERROR\] ||' 
